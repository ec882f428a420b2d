/*
 * Turns Gson JSON primitives into Java values and builds accessor method names from model and
 * attribute names. parseValue tries boolean, then a US-locale number, then a date wrapped in '#',
 * and otherwise returns the raw string. buildAccessorName may remap the attribute through a
 * NameMapping, prefixes the model name, capitalizes, then adds "get" or "set". Both formats are
 * static and shared by every caller.
 */
package com.jalvivel.core;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.JsonPrimitive;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {

    @SuppressLint("SimpleDateFormat")
    private static DateFormat dateFormat = new SimpleDateFormat("'#'MM/dd/yyyy HH:mm:ss'#'");
    private static NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);

    // Converts a JSON primitive to a boolean, number, date (when wrapped in '#') or string.
    protected static Object parseValue(com.google.gson.JsonElement value) {
        if (value.isJsonPrimitive()) {
            JsonPrimitive primitiveValue = (JsonPrimitive) value;
            if (primitiveValue.isBoolean())
                return primitiveValue.getAsBoolean();
            if (primitiveValue.isNumber()) {
                try {
                    // A number that fails to parse falls through and is handled as a string.
                    return numberFormat.parse(primitiveValue.getAsString());
                } catch (Exception e) {}
            }
            String str = primitiveValue.getAsString();
            if (isWrappedBy(str, '#'))
                try {
                    // A '#'-wrapped string that is not a valid date yields null, not the string.
                    return dateFormat.parse(str);
                } catch (ParseException e) {
                    e.printStackTrace();
                    return null;
                }
            return str;
        }
        // Objects, arrays and JSON null all give null.
        return null;
    }

    protected static boolean matchesAnyPattern(String string, List<Pattern> patterns) {
        for (Pattern p : patterns) {
            if (p.matcher(string).matches()) return true;
        }
        return false;
    }

    public static String buildAccessorName(String modelName, String attributeName, NameMapping nameMapping, MethodType methodType) {
        String modifiedAttributeName = attributeName;
        if(nameMapping != null && nameMapping.getMappings().containsKey(attributeName)) {
            modifiedAttributeName = nameMapping.getMappings().get(attributeName);
        }
        // For model "user", attribute "name" and GETTER, this gives "userName", then "UserName",
        // then "getUserName". An empty or null model leaves just the attribute.
        String name = !TextUtils.isEmpty(modelName) ? modelName + StringUtils.capitalize(modifiedAttributeName) : modifiedAttributeName;
        name = StringUtils.capitalize(name);
        String methodName = "";
        switch (methodType) {
            case GETTER:
                methodName = "get";
                break;
            case SETTER:
                methodName = "set";
                break;
            case NAME:
                break;
        }
        return methodName + name;
    }

    private static boolean isWrappedBy(String string, char targetChar) {
        // Length above 2 means at least one character must sit between the two marks.
        return string.length() > 2 && string.charAt(0) == targetChar && string.charAt(string.length() - 1) == targetChar;
    }

    public static String decapitalize(String string) {
        // The input needs at least one character, or substring fails.
        return string.toLowerCase(Locale.US).substring(0, 1) + string.substring(1);
    }

    public static String capitalize(String string) {
        return string.toUpperCase(Locale.US).substring(0, 1) + string.substring(1);
    }

    public enum MethodType {
        GETTER,
        SETTER,
        NAME
    }
}
