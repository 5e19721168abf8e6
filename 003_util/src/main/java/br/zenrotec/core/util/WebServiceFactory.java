/*
 * Builds JAX-WS client proxies for interfaces annotated with @WebService. The shorter
 * createService overloads fill in a null port name and logging off, then delegate to the full one.
 * That method first opens a connection to the WSDL URL to check it can be reached, then creates
 * the Service and port. It then sets connect and request timeouts and a gzip Accept-Encoding
 * header on the request context. It can also attach a handler that prints every SOAP message to
 * System.out.
 */
package br.zenrotec.core.util;

import java.io.IOException;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jws.WebService;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;
import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

public class WebServiceFactory {

    public static <T> T createService(final Class<T> serviceClass,
                                      final String serviceName,
                                      final String wsdlUrl,
                                      final WebServiceFeature... features) throws WebServiceException {
        return createService(serviceClass, serviceName, wsdlUrl, null, features);
    }

    public static <T> T createService(final Class<T> serviceClass,
                                      final String serviceName,
                                      final String wsdlUrl,
                                      final String wsdlPortName,
                                      final WebServiceFeature... features) throws WebServiceException {
        return createService(serviceClass, serviceName, wsdlUrl, wsdlPortName, false, features);
    }

    public static <T> T createService(final Class<T> serviceClass,
                                      final String serviceName,
                                      final String wsdlUrl,
                                      final String wsdlPortName,
                                      final boolean isLog,
                                      final WebServiceFeature... features) throws WebServiceException {
        try {
            WebService webService;
            webService = serviceClass.getAnnotation(WebService.class);
            final String targetNamespace = webService.targetNamespace();
            final URL url = new URL(wsdlUrl);
            try {
                // Probes the WSDL address with a 15-second connect limit, so an unreachable host
                // fails here with a WebServiceException before Service.create reads the WSDL.
                URLConnection urlConnection = url.openConnection();
                urlConnection.setConnectTimeout(15000);
                urlConnection.connect();
            } catch (Exception e) {
                throw new WebServiceException(e);
            }
            final Service s = Service.create(url, new QName(targetNamespace, serviceName));
            String portName = wsdlPortName;
            // Without an explicit port name, the service name plus "Port" is used; for example,
            // "ClienteService" becomes "ClienteServicePort".
            if (wsdlPortName == null) {
                portName = String.format("%sPort", serviceName);
            }

            // The JAX-WS reference implementation's timeout keys take milliseconds: 60000 is a
            // 60-second connect limit and 180000 a 3-minute request limit.
            final T wsPort = s.getPort(new QName(targetNamespace, portName), serviceClass);
            ((BindingProvider) wsPort).getRequestContext().put("com.sun.xml.internal.ws.connect.timeout", 60000);
            ((BindingProvider) wsPort).getRequestContext().put("com.sun.xml.internal.ws.request.timeout", 180000);

            if (isLog) {
                setHandler((BindingProvider) wsPort);
            }
            final Map<String, List<String>> httpHeaders = new HashMap<>();

            // Asks the server for gzip-compressed HTTP responses. Putting this map under
            // HTTP_REQUEST_HEADERS replaces any header map already in the request context.
            httpHeaders.put("Accept-Encoding", Collections.singletonList("gzip"));
            final Map<String, Object> ctxt = ((BindingProvider) wsPort).getRequestContext();
            ctxt.put(MessageContext.HTTP_REQUEST_HEADERS, httpHeaders);

            return wsPort;
        } catch (MalformedURLException ex) {
            throw new WebServiceException(ex);
        }
    }

    private static void setHandler(BindingProvider bp) {
        // getHandlerChain returns a copy, so the extended list must be passed back through
        // setHandlerChain for the logging handler to take effect.
        Binding binding = bp.getBinding();
        List<Handler> handlerList = binding.getHandlerChain();
        handlerList.add(new SOAPHandlerImpl());
        binding.setHandlerChain(handlerList);
    }

    /**
     * Logs each SOAP message and fault in full and returns true so processing continues.
     * getHeaders returns an empty set, so the handler claims no headers.
     */
    private static class SOAPHandlerImpl implements SOAPHandler<SOAPMessageContext> {

        public SOAPHandlerImpl() {
        }

        private final PrintStream OUT = System.out;

        public boolean handleMessage(SOAPMessageContext messageContext) {
            logToSystemOut(messageContext);
            return true;
        }

        public Set<QName> getHeaders() {
            return Collections.EMPTY_SET;
        }

        public boolean handleFault(SOAPMessageContext messageContext) {
            logToSystemOut(messageContext);
            return true;
        }

        public void close(MessageContext context) {
        }

        private void logToSystemOut(SOAPMessageContext smc) {
            // MESSAGE_OUTBOUND_PROPERTY is true for requests this client sends and false for
            // responses it receives, which picks the heading printed before the XML.
            Boolean outboundProperty
                    = (Boolean) smc.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
            if (outboundProperty) {
                OUT.println("\nOutbound message:");
            } else {
                OUT.println("\nInbound message:");
            }
            SOAPMessage message = smc.getMessage();
            try {
                // A failure while writing the message is printed instead of thrown, so logging
                // never stops the call itself.
                message.writeTo(OUT);
                OUT.println("");
            } catch (IOException | SOAPException e) {
                OUT.println("Exception in handler: " + e);
            }
        }
    }

}
