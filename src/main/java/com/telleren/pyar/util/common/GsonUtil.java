/*
 * Deserializes a JSON string with Gson into a List of the given element class, using a Type built
 * by ListOfJson, and returns null when the JSON syntax is invalid.
 */
package com.telleren.pyar.util.common;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telleren.pyar.net.ListOfJson;

import java.lang.reflect.Type;
import java.util.List;

public class GsonUtil {

    public static <T> List <T> toList(String json, Class<T> clazz) {

        List <T> list = null;
        try
        {

            Type type =  new ListOfJson<T>(clazz);
            list = new Gson().fromJson(json, type);

        }catch (JsonSyntaxException ex)
        {
            ex.printStackTrace();
        }

        return list;
    }

}
