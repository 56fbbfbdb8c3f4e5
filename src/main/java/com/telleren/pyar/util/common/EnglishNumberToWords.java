package com.telleren.pyar.util.common;

/**
 * Spells a whole number in lower-case English words, for example 1 gives "one" and 115 gives
 * "one hundred fifteen". The chat screen uses it for the message limit when the limit is 1.
 */
public class EnglishNumberToWords {

    private static final String[] UNITS = {"zero", "one", "two", "three", "four", "five", "six",
            "seven", "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen",
            "sixteen", "seventeen", "eighteen", "nineteen"};

    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty",
            "seventy", "eighty", "ninety"};

    private static final String[] SCALES = {"", " thousand", " million", " billion"};

    /**
     * Negative numbers get a leading "minus".
     */
    public static String convert(int number) {
        // Widened to long so that negating Integer.MIN_VALUE cannot overflow.
        return convertLong(number);
    }

    private static String convertLong(long number) {
        if (number < 0) {
            return "minus " + convertLong(-number);
        }
        if (number < 1000) {
            return convertBelowThousand((int) number);
        }
        StringBuilder words = new StringBuilder();
        int scale = 0;
        // Groups of three digits are read from the right, each followed by its scale word.
        while (number > 0) {
            int group = (int) (number % 1000);
            if (group > 0) {
                String groupWords = convertBelowThousand(group) + SCALES[scale];
                words.insert(0, words.length() > 0 ? groupWords + " " : groupWords);
            }
            number /= 1000;
            scale++;
        }
        return words.toString();
    }

    private static String convertBelowThousand(int number) {
        if (number < 20) {
            return UNITS[number];
        }
        if (number < 100) {
            return TENS[number / 10] + (number % 10 != 0 ? " " + UNITS[number % 10] : "");
        }
        return UNITS[number / 100] + " hundred" + (number % 100 != 0 ? " " + convertBelowThousand(number % 100) : "");
    }
}
