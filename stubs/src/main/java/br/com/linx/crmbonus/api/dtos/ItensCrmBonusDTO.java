/*
 * Stand-in for the CRM bonus client library (br.com.linx.crmbonus.api): one item of the sale
 * sent with the customer's data. Only the members this project calls.
 */
package br.com.linx.crmbonus.api.dtos;

public class ItensCrmBonusDTO {

    private String sku;
    private String valueOf;
    private String valuePer;
    private String quantity;

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setValueOf(String valueOf) {
        this.valueOf = valueOf;
    }

    public void setValuePer(String valuePer) {
        this.valuePer = valuePer;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
