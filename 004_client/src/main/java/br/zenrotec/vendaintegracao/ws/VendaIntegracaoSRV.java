package br.zenrotec.vendaintegracao.ws;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * Port of the televendas central web service (SOAP), reached through WebServiceFactory at the
 * branch's SRV URL: the call centres and delivering branches, addresses, delivery types and
 * parameters, payment kinds, card brands and duplicata terms, and the order sent.
 */
@WebService(name = "VendaIntegracaoSRV", targetNamespace = VendaIntegracaoSRV.NAMESPACE)
public interface VendaIntegracaoSRV {

    /**
     * Must match the service's namespace exactly, trailing slash included; the DTOs use the /dto
     * namespace set in package-info.
     */
    String NAMESPACE = "http://ws.vendaintegracao.zenrotec.br/";

    /**
     * Service name of the WSDL; its port is this name followed by "Port".
     */
    String SERVICE_NAME = "VendaIntegracaoSRV";

    @WebMethod
    List<FilialTelevendas> getCentraisTelevendas();

    @WebMethod
    List<FilialTelevendas> getFiliaisEntrega(@WebParam(name = "cdFilialCentral") int cdFilialCentral, @WebParam(name = "cdCidLogra") int cdCidLogra);

    /**
     * The CEP travels as text, so leading zeros are kept.
     */
    @WebMethod
    List<Logradouro> getLogradouroByCep(@WebParam(name = "cep") String cep);

    @WebMethod
    List<Logradouro> getLogradouroByCliente(@WebParam(name = "cdCli") int cdCli);

    @WebMethod
    List<TipoEntrega> getTiposEntrega(@WebParam(name = "cdFilial") int cdFilial);

    @WebMethod
    ParEntrega getParEntrega(@WebParam(name = "cdFilial") int cdFilial, @WebParam(name = "cdCidLogra") int cdCidLogra, @WebParam(name = "cdTipoEntrega") int cdTipoEntrega);

    @WebMethod
    List<TipoPagamentoMoeda> getMoedasPagamento(@WebParam(name = "cdFilial") int cdFilial, @WebParam(name = "cdFrmPgto") int cdFrmPgto);

    @WebMethod
    List<TipoCartao> getTiposCartao(@WebParam(name = "cdFilial") int cdFilial);

    @WebMethod
    List<CondicaoPagamento> getCondicoesPagamentoDuplicata();

    /**
     * Number of the order kept by the central; -1 while the central is busy, 0 when it failed.
     */
    @WebMethod
    int gravarPedido(@WebParam(name = "orcamento") Orcamento orcamento);
}
