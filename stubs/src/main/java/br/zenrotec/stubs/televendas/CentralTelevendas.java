/*
 * Stand-in for the televendas central web service (the SOAP server behind VendaIntegracaoSRV,
 * reached by the client through WebServiceFactory at the branch's SRV URL). Published with the
 * JAX-WS runtime on http://127.0.0.1:<porta>/VendaIntegracaoSRV, it answers from the branches,
 * addresses, customers' addresses, delivery types and parameters, payment kinds, card brands and
 * duplicata terms of central.txt (beside this class), and keeps in memory each order it receives
 * under a new order number (getPedido, getPedidos).
 *
 * Start: java -cp <jar and dependencies> br.zenrotec.stubs.televendas.CentralTelevendas [porta]
 * (or -Dtelevendas.porta=...); default port 8091.
 */
package br.zenrotec.stubs.televendas;

import br.zenrotec.vendaintegracao.ws.CondicaoPagamento;
import br.zenrotec.vendaintegracao.ws.EMoeda;
import br.zenrotec.vendaintegracao.ws.FilialTelevendas;
import br.zenrotec.vendaintegracao.ws.Logradouro;
import br.zenrotec.vendaintegracao.ws.Orcamento;
import br.zenrotec.vendaintegracao.ws.ParEntrega;
import br.zenrotec.vendaintegracao.ws.TipoCartao;
import br.zenrotec.vendaintegracao.ws.TipoEndereco;
import br.zenrotec.vendaintegracao.ws.TipoEntrega;
import br.zenrotec.vendaintegracao.ws.TipoPagamentoMoeda;
import br.zenrotec.vendaintegracao.ws.VendaIntegracaoSRV;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.ws.Endpoint;

/**
 * The constructor keeps each line of central.txt under its first field, except blank lines and
 * lines starting with '#'. Each operation walks the records of one name and compares text fields
 * with its arguments, turned to strings. filial and logradouro build the service objects and throw
 * IllegalArgumentException for codes that are not in the file. getFiliaisEntrega and getParEntrega
 * first go from the address code to its city code through the logradouro records. gravarPedido
 * numbers orders from 1001 on. It is synchronized together with getPedido and getPedidos, so
 * readers get a consistent view of the orders.
 */
@WebService(serviceName = VendaIntegracaoSRV.SERVICE_NAME, portName = VendaIntegracaoSRV.SERVICE_NAME + "Port",
        targetNamespace = VendaIntegracaoSRV.NAMESPACE, endpointInterface = "br.zenrotec.vendaintegracao.ws.VendaIntegracaoSRV")
public class CentralTelevendas implements VendaIntegracaoSRV {

    public static final int PORTA_PADRAO = 8091;

    /** The records of central.txt, each split on ';' without its name. */
    private final Map<String, List<String[]>> dados = new LinkedHashMap<>();
    private final Map<Integer, Orcamento> pedidos = new LinkedHashMap<>();
    private int ultimoPedido = 1000;
    private Endpoint endpoint;

    public CentralTelevendas() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                CentralTelevendas.class.getResourceAsStream("central.txt"), StandardCharsets.UTF_8))) {
            String linha;
            while ((linha = in.readLine()) != null) {
                if (linha.isBlank() || linha.startsWith("#")) {
                    continue;
                }
                String[] campos = linha.split(";", -1);
                String[] valores = new String[campos.length - 1];
                System.arraycopy(campos, 1, valores, 0, valores.length);
                dados.computeIfAbsent(campos[0], k -> new ArrayList<>()).add(valores);
            }
        } catch (IOException ex) {
            throw new IllegalStateException("central.txt ilegível", ex);
        }
    }

    /**
     * Publishes a new central on 127.0.0.1 at the given port.
     */
    public static CentralTelevendas iniciar(int porta) {
        CentralTelevendas central = new CentralTelevendas();
        central.endpoint = Endpoint.publish(getUrl(porta), central);
        return central;
    }

    public static String getUrl(int porta) {
        return "http://127.0.0.1:" + porta + "/" + VendaIntegracaoSRV.SERVICE_NAME;
    }

    public void parar() {
        endpoint.stop();
    }

    public static void main(String[] args) {
        int porta = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("televendas.porta", PORTA_PADRAO);
        iniciar(porta);
        System.out.println("Central de televendas em " + getUrl(porta) + "?wsdl");
    }

    /**
     * The orders received, by number, in the order they came.
     */
    public synchronized Map<Integer, Orcamento> getPedidos() {
        return new LinkedHashMap<>(pedidos);
    }

    public synchronized Orcamento getPedido(int nrPedido) {
        return pedidos.get(nrPedido);
    }

    private List<String[]> registros(String nome) {
        return dados.getOrDefault(nome, new ArrayList<>());
    }

    private FilialTelevendas filial(String cdFilial) {
        for (String[] f : registros("filial")) {
            if (f[0].equals(cdFilial)) {
                FilialTelevendas filial = new FilialTelevendas();
                filial.setCdEmp(1);
                filial.setCdFilial(Integer.parseInt(f[0]));
                filial.setLoja(f[1]);
                filial.setCentralizadora("1".equals(f[2]));
                return filial;
            }
        }
        throw new IllegalArgumentException("Filial " + cdFilial + " não cadastrada na central");
    }

    private Logradouro logradouro(String cdCidLogra) {
        for (String[] l : registros("logradouro")) {
            if (l[0].equals(cdCidLogra)) {
                Logradouro logradouro = new Logradouro();
                logradouro.setCdCidLogra(Integer.parseInt(l[0]));
                logradouro.setCep(l[1]);
                logradouro.setDsTpLogra(l[2]);
                logradouro.setDsCidLogra(l[3]);
                logradouro.setBairro(l[4]);
                logradouro.setCdCid(Integer.parseInt(l[5]));
                logradouro.setDsCid(l[6]);
                logradouro.setUf(l[7]);
                logradouro.setNumero("S/N");
                logradouro.setComplemento("");
                logradouro.setPontoReferencia("");
                logradouro.setTipoEndereco(TipoEndereco.OUTRO);
                return logradouro;
            }
        }
        throw new IllegalArgumentException("Logradouro " + cdCidLogra + " não cadastrado na central");
    }

    @Override
    public List<FilialTelevendas> getCentraisTelevendas() {
        List<FilialTelevendas> centrais = new ArrayList<>();
        for (String[] f : registros("filial")) {
            if ("1".equals(f[2])) {
                centrais.add(filial(f[0]));
            }
        }
        return centrais;
    }

    @Override
    public List<FilialTelevendas> getFiliaisEntrega(int cdFilialCentral, int cdCidLogra) {
        String cdCid = String.valueOf(logradouro(String.valueOf(cdCidLogra)).getCdCid());
        List<FilialTelevendas> filiais = new ArrayList<>();
        for (String[] a : registros("atende")) {
            if (a[0].equals(String.valueOf(cdFilialCentral)) && a[1].equals(cdCid)) {
                filiais.add(filial(a[2]));
            }
        }
        return filiais;
    }

    @Override
    public List<Logradouro> getLogradouroByCep(String cep) {
        List<Logradouro> logradouros = new ArrayList<>();
        for (String[] l : registros("logradouro")) {
            if (l[1].equals(cep)) {
                logradouros.add(logradouro(l[0]));
            }
        }
        if (logradouros.isEmpty()) {
            throw new IllegalArgumentException("CEP " + cep + " não encontrado");
        }
        return logradouros;
    }

    @Override
    public List<Logradouro> getLogradouroByCliente(int cdCli) {
        List<Logradouro> logradouros = new ArrayList<>();
        for (String[] c : registros("cliente")) {
            if (c[0].equals(String.valueOf(cdCli))) {
                Logradouro logradouro = logradouro(c[1]);
                logradouro.setNumero(c[2]);
                logradouro.setComplemento(c[3]);
                logradouro.setPontoReferencia(c[4]);
                logradouro.setTipoEndereco(TipoEndereco.valueOf(c[5]));
                logradouros.add(logradouro);
            }
        }
        return logradouros;
    }

    @Override
    public List<TipoEntrega> getTiposEntrega(int cdFilial) {
        List<TipoEntrega> tipos = new ArrayList<>();
        for (String[] t : registros("tipoentrega")) {
            if (t[0].equals(String.valueOf(cdFilial))) {
                TipoEntrega tipo = new TipoEntrega();
                tipo.setCdTipoEnterga(Integer.parseInt(t[1]));
                tipo.setDsTipoEntrega(t[2]);
                tipo.setTaxaEntrega(Float.parseFloat(t[3]));
                tipo.setTxConvenio("1".equals(t[4]));
                tipos.add(tipo);
            }
        }
        return tipos;
    }

    /**
     * The delivery time is now plus the minutes of the branch for the address's city and the
     * delivery type.
     */
    @Override
    public ParEntrega getParEntrega(int cdFilial, int cdCidLogra, int cdTipoEntrega) {
        String cdCid = String.valueOf(logradouro(String.valueOf(cdCidLogra)).getCdCid());
        for (String[] p : registros("parentrega")) {
            if (p[0].equals(String.valueOf(cdFilial)) && p[1].equals(cdCid) && p[2].equals(String.valueOf(cdTipoEntrega))) {
                GregorianCalendar entrega = new GregorianCalendar();
                entrega.add(GregorianCalendar.MINUTE, Integer.parseInt(p[3]));
                ParEntrega parEntrega = new ParEntrega();
                try {
                    parEntrega.setDtHrEntrega(DatatypeFactory.newInstance().newXMLGregorianCalendar(entrega));
                } catch (DatatypeConfigurationException ex) {
                    throw new IllegalStateException(ex);
                }
                return parEntrega;
            }
        }
        throw new IllegalArgumentException("Filial " + cdFilial + " sem parâmetro de entrega para a cidade " + cdCid
                + " e o tipo de entrega " + cdTipoEntrega);
    }

    @Override
    public List<TipoPagamentoMoeda> getMoedasPagamento(int cdFilial, int cdFrmPgto) {
        List<TipoPagamentoMoeda> moedas = new ArrayList<>();
        for (String[] m : registros("moeda")) {
            if (m[0].equals(String.valueOf(cdFilial))) {
                TipoPagamentoMoeda moeda = new TipoPagamentoMoeda();
                moeda.setCdTipoPag(Integer.parseInt(m[1]));
                moeda.setDsTipoPag(m[2]);
                moeda.setMoeda(EMoeda.valueOf(m[3]));
                moeda.setMaquineta("1".equals(m[4]));
                moedas.add(moeda);
            }
        }
        return moedas;
    }

    @Override
    public List<TipoCartao> getTiposCartao(int cdFilial) {
        List<TipoCartao> cartoes = new ArrayList<>();
        for (String[] c : registros("cartao")) {
            if (c[0].equals(String.valueOf(cdFilial))) {
                TipoCartao cartao = new TipoCartao();
                cartao.setCdTipoCartao(Integer.parseInt(c[1]));
                cartao.setDsTipoCartao(c[2]);
                cartoes.add(cartao);
            }
        }
        return cartoes;
    }

    @Override
    public List<CondicaoPagamento> getCondicoesPagamentoDuplicata() {
        List<CondicaoPagamento> condicoes = new ArrayList<>();
        for (String[] c : registros("condicao")) {
            CondicaoPagamento condicao = new CondicaoPagamento();
            condicao.setCdEmp(1);
            condicao.setCdFrmPgto(Integer.parseInt(c[0]));
            condicao.setDsFrmPgto(c[1]);
            condicao.setQtParc(Integer.parseInt(c[2]));
            condicoes.add(condicao);
        }
        return condicoes;
    }

    @Override
    public synchronized int gravarPedido(Orcamento orcamento) {
        ultimoPedido++;
        pedidos.put(ultimoPedido, orcamento);
        System.out.println("Pedido " + ultimoPedido + " recebido: " + orcamento.getOrcamentoItems().size() + " itens, "
                + orcamento.getOrcPagamentos().size() + " pagamentos");
        return ultimoPedido;
    }
}
