package br.zenrotec.orcamento.client.autenticacao.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * Resposta JSON das chamadas de dois fatores: sucesso, mensagem do servidor e os dados da
 * chamada (QRCodeData na habilitação, AuthTokenData na verificação do PIN).
 */
public class ResponseData {

    private boolean success;
    private String message;
    /**
     * Holds QRCodeData or AuthTokenData, depending on the call, and callers cast. Starts empty, so
     * failures built in code keep an empty list.
     */
    private List<Object> data = new ArrayList<Object>();

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }
}
