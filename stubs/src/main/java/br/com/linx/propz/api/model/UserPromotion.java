/*
 * Stand-in for the promotions client library (br.com.linx.propz.api): one promotion offered to
 * a customer. Only the members this project calls.
 */
package br.com.linx.propz.api.model;

public class UserPromotion {

    private UserPromotionDetail promotion;

    public UserPromotionDetail getPromotion() {
        return promotion;
    }

    public void setPromotion(UserPromotionDetail promotion) {
        this.promotion = promotion;
    }
}
