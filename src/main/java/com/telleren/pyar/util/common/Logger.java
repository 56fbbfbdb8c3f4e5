/*
 * Sends app log messages through one entry point chosen by a LoggerNames level. The two printLog
 * overloads differ only in where the tag comes from: the runtime class of a Context, or a tag the
 * caller passes in. Each then hands the tag and message to the private method for that level. A
 * level not covered by the switch is dropped.
 */
package com.telleren.pyar.util.common;

import android.content.Context;

import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

public class Logger {

    /**
     * The tag is the Context's class description, so a null context throws a NullPointerException
     * before anything is logged.
     */
    public static void printLog( ConstantVariables.LoggerNames LoggerNames, Context context
            , String loggerString){
        switch (LoggerNames){
            case VERBOSE: printVerbose(context.getClass().toString(),loggerString);
                break;
            case DEBUG: printDebug(context.getClass().toString(),loggerString);
                break;
            case ERROR: printError(context.getClass().toString(),loggerString);
                break;
            case INFO: printInfo(context.getClass().toString(),loggerString);
                break;
            case ASSERT: printAssert(context.getClass().toString(),loggerString);
                break;
        }
    }

    /**
     * Use this overload where no Context is at hand, such as in static code or non-UI classes.
     */
    public static void printLog( ConstantVariables.LoggerNames LoggerNames, String TAG
            , String loggerString){
        switch (LoggerNames){
            case VERBOSE: printVerbose(TAG,loggerString);
                break;
            case DEBUG: printDebug(TAG,loggerString);
                break;
            case ERROR: printError(TAG,loggerString);
                break;
            case INFO: printInfo(TAG,loggerString);
                break;
            case ASSERT: printAssert(TAG,loggerString);
                break;
        }
    }

    private static void printVerbose(String TAG,String loggerString){
    }

    private static void printDebug(String TAG,String loggerString){
    }

    private static void printError(String TAG,String loggerString){
    }

    private static void printInfo(String TAG,String loggerString){
    }

    private static void printAssert(String TAG,String loggerString){
    }
}
