/*
 * Stand-in for the promotions client library (br.com.linx.propz.api): the client of the
 * marketing service that shows each customer the promotions offered to him. The stand-in reaches
 * no service: it answers from the promotions registered for each customer with
 * cadastrarPromocoes (by the program or a test), the same for every branch and channel. Only the
 * members this project calls.
 */
package br.com.linx.propz.api;

import br.com.linx.propz.api.model.UserPromotion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeoutException;

public class PropzApi {

    private static final Map<String, List<UserPromotion>> PROMOCOES = new ConcurrentHashMap<>();

    /**
     * Registers the promotions offered to a customer, replacing those registered before.
     */
    public static void cadastrarPromocoes(String customerId, List<UserPromotion> promocoes) {
        PROMOCOES.put(customerId, new ArrayList<>(promocoes));
    }

    /**
     * The customer's promotions (the registered objects themselves), at most quantity of them
     * when quantity is above zero; an empty list for a customer with none.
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
