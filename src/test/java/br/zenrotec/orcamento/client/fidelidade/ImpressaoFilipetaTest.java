/*
 * Builds the loyalty slip PDF and the list of personalised discounts through `ImpressaoFilipeta`
 * for a customer with promotions and for one without. The tests check three things: the bytes
 * start with a PDF header, the first page shows the recalculated prices, an unknown customer gives
 * an empty array, and an empty customer code gives null.
 */
package br.zenrotec.orcamento.client.fidelidade;

import br.com.linx.propz.api.PropzApi;
import br.zenrotec.orcamento.entidade.LayoutFilipeta;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The loyalty slip on the promotions stand-in's file: customer 28641597328 (db/dados.sql) has a percent_off
 * 15 % and a money_off 25 on 200.00, both sent with final price 0, and a percent_off at 35.91.
 */
class ImpressaoFilipetaTest {

    /**
     * Customer whose three promotions are described above; the slip and discount-list tests both
     * use them.
     */
    private static final String CLIENTE_COM_PROMOCOES = "28641597328";

    @Test
    void filipetaComPromocoesRecalculaPrecoFinalZero() throws Exception {
        byte[] pdf = ImpressaoFilipeta.getPdfFilipetaPropz(new PropzApi(), CLIENTE_COM_PROMOCOES, 1, "Carlos", new LayoutFilipeta(), 10);

        // Every PDF starts with the ASCII bytes "%PDF", which checks the output format before the
        // text is parsed.
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.US_ASCII));
        String texto = new PdfTextExtractor(new PdfReader(pdf)).getTextFromPage(1);
        DecimalFormat preco = new DecimalFormat("#,##0.00");
        // 170.00 is 200.00 less 15 % and 175.00 is 200.00 less 25, so both promotions sent with a
        // final price of 0 were recalculated; 35.91 is printed as sent.
        for (double valor : new double[]{170.0, 175.0, 35.91}) {
            assertTrue(texto.contains(preco.format(valor)), texto);
        }
    }

    @Test
    void filipetaSemPromocoesDevolveArrayVazio() throws Exception {
        byte[] pdf = ImpressaoFilipeta.getPdfFilipetaPropz(new PropzApi(), "cliente-sem-promocoes", 1, "Maria", new LayoutFilipeta(), 10);

        // With no promotions the method returns an empty array, not null, so callers can test the
        // length.
        assertArrayEquals(new byte[0], pdf);
    }

    @Test
    void descontosPersonalizadosSoComCliente() throws Exception {
        // An empty customer code gives null, while a known customer gives one entry per promotion.
        assertNull(ImpressaoFilipeta.getDescontosPersonalizados(new PropzApi(), "", 1));
        assertEquals(3, ImpressaoFilipeta.getDescontosPersonalizados(new PropzApi(), CLIENTE_COM_PROMOCOES, 1).size());
    }
}
