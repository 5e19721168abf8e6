/*
 * Stand-in for the promotions client library (br.com.linx.propz.api): its JSON helper, handing
 * on to Gson. Field names in the JSON are the Java field names. Only the members this project
 * calls.
 */
package br.com.linx.propz.api.utils;

import com.google.gson.Gson;

public class JsonParser {

    public static String toJson(Object objeto) {
        return new Gson().toJson(objeto);
    }
}
