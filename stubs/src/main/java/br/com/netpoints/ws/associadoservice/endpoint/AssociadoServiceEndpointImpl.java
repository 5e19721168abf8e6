/*
 * Stand-in for the loyalty points partner's associate web service (br.com.netpoints.ws.associadoservice.endpoint):
 * the JAX-WS client service class. The project calls no operation of the port, and the JAX-WS
 * runtime builds an interface port only from a WSDL with at least one operation, so the port is
 * the interface over a real Dispatch of a Service made with no WSDL (Service.create + addPort):
 * as a BindingProvider it hands on to the Dispatch, whose request context the caller sets.
 */
package br.com.netpoints.ws.associadoservice.endpoint;

import java.lang.reflect.Proxy;

import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Dispatch;
import javax.xml.ws.Service;
import javax.xml.ws.soap.SOAPBinding;

public class AssociadoServiceEndpointImpl {

    private static final QName SERVICO = new QName("http://endpoint.associadoservice.ws.netpoints.com.br/", "AssociadoServiceEndpointImpl");
    private static final QName PORTA = new QName("http://endpoint.associadoservice.ws.netpoints.com.br/", "AssociadoServiceEndpointImplPort");

    private final Service servico = Service.create(SERVICO);

    public AssociadoServiceEndpointImpl() {
        servico.addPort(PORTA, SOAPBinding.SOAP11HTTP_BINDING, null);
    }

    public AssociadoServiceEndpoint getAssociadoServiceEndpointImplPort() {
        Dispatch<Source> dispatch = servico.createDispatch(PORTA, Source.class, Service.Mode.PAYLOAD);
        return (AssociadoServiceEndpoint) Proxy.newProxyInstance(AssociadoServiceEndpoint.class.getClassLoader(),
                new Class<?>[] { AssociadoServiceEndpoint.class, BindingProvider.class },
                (porta, metodo, args) -> metodo.invoke(dispatch, args));
    }
}
