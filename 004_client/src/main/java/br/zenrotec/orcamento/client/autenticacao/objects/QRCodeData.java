package br.zenrotec.orcamento.client.autenticacao.objects;

/**
 * QR code de cadastro do segundo fator, como data URI ("data:image/png;base64,...").
 */
public class QRCodeData {

    /**
     * Read from the JSON key "qrcode", so the name must stay.
     */
    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
