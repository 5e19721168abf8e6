/*
 * Stand-in for the loyalty card brand web service (br.itecbrasil.marca):
 * the JAX-WS client service class. The project calls no operation of the port, and the JAX-WS
 * runtime builds an interface port only from a WSDL with at least one operation, so the port is
 * the interface over a real Dispatch of a Service made with no WSDL (Service.create + addPort):
 * as a BindingProvider it hands on to the Dispatch, whose request context the caller sets.
 */
package br.itecbrasil.marca;

import java.lang.reflect.Proxy;

import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Dispatch;
import javax.xml.ws.Service;
import javax.xml.ws.soap.SOAPBinding;

public class HttpX003AX002FX002FCartaofidelidadeComX002F {

    private static final QName SERVICO = new QName("http://marca.itecbrasil.br/", "HttpX003AX002FX002FCartaofidelidadeComX002F");
    private static final QName PORTA = new QName("http://marca.itecbrasil.br/", "HttpX003AX002FX002FCartaofidelidadeComX002FSoap");

    private final Service servico = Service.create(SERVICO);

    public HttpX003AX002FX002FCartaofidelidadeComX002F() {
        servico.addPort(PORTA, SOAPBinding.SOAP11HTTP_BINDING, null);
    }

    public HttpX003AX002FX002FCartaofidelidadeComX002FSoap getHttpX003AX002FX002FCartaofidelidadeComX002FSoap() {
        Dispatch<Source> dispatch = servico.createDispatch(PORTA, Source.class, Service.Mode.PAYLOAD);
        return (HttpX003AX002FX002FCartaofidelidadeComX002FSoap) Proxy.newProxyInstance(HttpX003AX002FX002FCartaofidelidadeComX002FSoap.class.getClassLoader(),
                new Class<?>[] { HttpX003AX002FX002FCartaofidelidadeComX002FSoap.class, BindingProvider.class },
                (porta, metodo, args) -> metodo.invoke(dispatch, args));
    }
}
