/*
 * Stand-in for the promotions client library (br.com.linx.propz.api): the prices and the
 * mechanic ("percent_off", "money_off", ...) of a promotion. A price not sent is null. Only the
 * members this project calls.
 */
package br.com.linx.propz.api.model;

public class UserPromotionDetail {

    private String mechanic;
    private Double originalPrice;
    private Double finalPrice;
    private Double discountAmount;
    private Double discountPercent;

    public String getMechanic() {
        return mechanic;
    }

    public void setMechanic(String mechanic) {
        this.mechanic = mechanic;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Double getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(Double finalPrice) {
        this.finalPrice = finalPrice;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Double getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(Double discountPercent) {
        this.discountPercent = discountPercent;
    }
}
