/*
 * Stand-in for the promotions client library (br.com.linx.propz.api): the client of the
 * marketing service that shows each customer the promotions offered to him. The stand-in reaches
 * no service: it answers from promocoes.json beside this class (per customer id, the promotions
 * as the service sends them), read when the class loads, the same for every branch and channel.
 * Only the members this project calls.
 */
package br.com.linx.propz.api;

import br.com.linx.propz.api.model.UserPromotion;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public class PropzApi {

    private static final Map<String, List<UserPromotion>> PROMOCOES;

    static {
        try (Reader in = new InputStreamReader(PropzApi.class.getResourceAsStream("promocoes.json"), StandardCharsets.UTF_8)) {
            PROMOCOES = new Gson().fromJson(in, new TypeToken<Map<String, List<UserPromotion>>>() { }.getType());
        } catch (IOException ex) {
            throw new ExceptionInInitializerError(ex);
        }
    }

    /**
     * The customer's promotions (the objects read from the file themselves), at most quantity of
     * them when quantity is above zero; an empty list for a customer with none.
     */
    public List<UserPromotion> promotionShowcase(String customerId, int filial, String canal, int quantity)
            throws TimeoutException {
        List<UserPromotion> promocoes = new ArrayList<>(PROMOCOES.getOrDefault(customerId, new ArrayList<>()));
        if (quantity > 0 && promocoes.size() > quantity) {
            return promocoes.subList(0, quantity);
        }
        return promocoes;
    }
}
