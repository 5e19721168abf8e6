/*
 * Builds a PDF of a customer's printable promotions from the Propz API, and lists the promotions
 * shown in the app for a customer. The PDF path fetches promotions and drops those with no price.
 * It then fills in missing zero final prices, serializes the list to JSON and feeds it to a Jasper
 * report. Report parameters come from the LayoutFilipeta. The static block puts AWT into headless
 * mode when the class loads, before any report rendering.
 */
package br.zenrotec.orcamento.client.fidelidade;

import br.com.linx.propz.api.PropzApi;
import br.com.linx.propz.api.model.UserPromotion;
import br.com.linx.propz.api.model.UserPromotionDetail;
import br.com.linx.propz.api.utils.JsonParser;
import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.orcamento.entidade.LayoutFilipeta;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JsonDataSource;

public class ImpressaoFilipeta {
    
    static {
        // força modo headless
        System.setProperty("java.awt.headless", "true");
    }

    /**
     * Returns null when the API returns null and an empty array when it returns no promotions;
     * otherwise it returns the bytes of the exported PDF.
     */
    public static byte[] getPdfFilipetaPropz(PropzApi api, String customerId, int filial, String nomeCliente, LayoutFilipeta lf,int quantidadeItens)
            throws AplicacaoException, IOException, TimeoutException {

        try {

            List<UserPromotion> list = api.promotionShowcase(customerId, filial, "print",quantidadeItens);

            if (list == null) {
                return null;
            }

            if (list.isEmpty()) {

                // byte array vazio
                return "".getBytes();
            }

            // Keeps only promotions that carry a detail with at least one of finalPrice or
            // originalPrice, so the report never gets a row without a price.
            List<UserPromotion> filteredList = new ArrayList<>();
            for (UserPromotion userPromotion : list) {
                if (userPromotion.getPromotion() != null) {
                    if (userPromotion.getPromotion() != null && (userPromotion.getPromotion().getFinalPrice() != null || userPromotion.getPromotion().getOriginalPrice() != null)) {
                        filteredList.add(userPromotion);
                    }
                }
            }
            for (UserPromotion userPromotion : filteredList) {
                UserPromotionDetail promotionDetail = userPromotion.getPromotion();
                if (promotionDetail != null && promotionDetail.getFinalPrice() != null) {
                    double finalPrice = promotionDetail.getFinalPrice();
                    // A final price of exactly zero is recomputed from the mechanic when an
                    // original price is present; otherwise, and for other mechanics, it stays
                    // zero. Example: percent_off 15 on 200.00 gives 200 - 30 =
                    // 170.00, and money_off 25 on 200.00 gives 175.00.
                    if (finalPrice == 0.0 && promotionDetail.getOriginalPrice() != null) {
                        String mechanic = promotionDetail.getMechanic();

                        // The filter only requires one of the two prices, so originalPrice is
                        // checked before it is unboxed here.
                        double originalPrice = promotionDetail.getOriginalPrice();
                        if ("money_off".equals(mechanic)) {
                            double discountAmount = promotionDetail.getDiscountAmount();
                            finalPrice = originalPrice - discountAmount;

                        } else if ("percent_off".equals(mechanic)) {
                            double discountPercent = promotionDetail.getDiscountPercent();
                            double valorDesconto = ((discountPercent / 100) * originalPrice);
                            finalPrice = originalPrice - valorDesconto;
                        }

                        promotionDetail.setFinalPrice(finalPrice);
                    }

                }
            }

            // The JSON of the filtered list is the report's only data source, so the template's
            // field expressions must match the serialized property names of UserPromotion.
            String json = JsonParser.toJson(filteredList);

            ByteArrayInputStream jsonB = new ByteArrayInputStream(json.getBytes("UTF-8"));
            JsonDataSource ds = new JsonDataSource(jsonB);

            Map<String, Object> parameters = new HashMap<>();
            parameters.put("p_nome_cliente", nomeCliente);
            parameters.put("p_nome_empresa",lf.getNomeEmpresa());
            parameters.put("p_nome_programa", lf.getNomePrograma());
            parameters.put("p_nome_atendente", lf.getNomeAtendente());
            parameters.put("p_filial_loja",lf.getFilialLoja());
            parameters.put("p_codigo_cliente", customerId);
            parameters.put("p_url_acesso", lf.getUrlAcesso());
            parameters.put("p_cabecalho",lf.getCabecalho());
            parameters.put("p_rodape",lf.getRodape());
            parameters.put("p_msg_mk",lf.getMsgMk());

            // The template is read from the classpath and compiled on every call; if the resource
            // is absent, compilation fails and the error surfaces as a RuntimeException below.
            InputStream isJasper = ImpressaoFilipeta.class.getResourceAsStream("/reports/userPromotion.jrxml");
            JasperReport report = JasperCompileManager.compileReport(isJasper);

            JasperPrint jasperPrint = JasperFillManager.fillReport(report, parameters, ds);

            // createTempFile picks a unique name from the prefix and suffix, so concurrent calls
            // write to separate files.
            File pdf = File.createTempFile("output.",".pdf"); 
            
            
            // The stream is closed before the file is read back, so the whole PDF is on disk when
            // readAllBytes runs.
            try (FileOutputStream fosJasper = new FileOutputStream(pdf)) {
                JasperExportManager.exportReportToPdfStream(jasperPrint, fosJasper);
            }
            
            
            byte[] inFileBytes = Files.readAllBytes(Paths.get(pdf.getPath()));
            pdf.delete();
            return inFileBytes;

        } catch (TimeoutException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * Queries the "app" showcase with a quantity of 0; customerId must be non-null because isEmpty
     * is called on it, and an empty id skips the API call entirely.
     */
    public static List<UserPromotion> getDescontosPersonalizados(PropzApi api, String customerId, int filial)
            throws TimeoutException {

        List<UserPromotion> list;

        if (customerId.isEmpty() == false) {
            try {
                list = api.promotionShowcase(customerId, filial, "app", 0);
            } catch (TimeoutException ex) {
                throw ex;
            }
        } else {
            list = new ArrayList<>();
        }

        // Both "no customer" and "no promotions" come back as null, never as an empty list, so
        // callers need only a null check.
        if (list == null || list.isEmpty()) {
            return null;
        }

        return list;
    }

}
