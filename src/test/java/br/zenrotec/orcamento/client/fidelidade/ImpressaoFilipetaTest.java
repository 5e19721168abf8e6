package br.zenrotec.orcamento.client.fidelidade;

import br.com.linx.propz.api.PropzApi;
import br.com.linx.propz.api.model.UserPromotion;
import br.com.linx.propz.api.model.UserPromotionDetail;
import br.zenrotec.orcamento.entidade.LayoutFilipeta;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.List;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ImpressaoFilipetaTest {

    private static UserPromotion promocao(String mecanica, double precoOriginal, double valorDesconto, double percentualDesconto) {
        UserPromotionDetail detalhe = new UserPromotionDetail();
        detalhe.setMechanic(mecanica);
        detalhe.setOriginalPrice(precoOriginal);
        detalhe.setFinalPrice(0.0);
        detalhe.setDiscountAmount(valorDesconto);
        detalhe.setDiscountPercent(percentualDesconto);
        UserPromotion promocao = new UserPromotion();
        promocao.setPromotion(detalhe);
        return promocao;
    }

    @Test
    void filipetaComPromocoesRecalculaPrecoFinalZero() throws Exception {
        UserPromotion percentual = promocao("percent_off", 200.0, 0.0, 15.0);
        UserPromotion valor = promocao("money_off", 200.0, 25.0, 0.0);
        PropzApi.cadastrarPromocoes("cliente-com-promocoes", List.of(percentual, valor));

        byte[] pdf = ImpressaoFilipeta.getPdfFilipetaPropz(new PropzApi(), "cliente-com-promocoes", 1, "Maria", new LayoutFilipeta(), 10);

        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.US_ASCII));
        assertEquals(170.0, percentual.getPromotion().getFinalPrice(), 1e-9);
        assertEquals(175.0, valor.getPromotion().getFinalPrice(), 1e-9);
        String texto = new PdfTextExtractor(new PdfReader(pdf)).getTextFromPage(1);
        DecimalFormat preco = new DecimalFormat("#,##0.00");
        assertTrue(texto.contains(preco.format(170.0)) && texto.contains(preco.format(175.0)), texto);
    }

    @Test
    void filipetaSemPromocoesDevolveArrayVazio() throws Exception {
        byte[] pdf = ImpressaoFilipeta.getPdfFilipetaPropz(new PropzApi(), "cliente-sem-promocoes", 1, "Maria", new LayoutFilipeta(), 10);

        assertArrayEquals(new byte[0], pdf);
    }

    @Test
    void descontosPersonalizadosSemClienteDevolveNull() throws Exception {
        PropzApi.cadastrarPromocoes("", List.of(promocao("money_off", 10.0, 1.0, 0.0)));

        assertNull(ImpressaoFilipeta.getDescontosPersonalizados(new PropzApi(), "", 1));
    }
}
