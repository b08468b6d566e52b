/* The host that stands in for the commerce platform (not the platform's code): loads the parts, their data and serves their REST tree on localhost. */
package com.cyrinor.host;

import com.cyrinor.beehive.core.capi.naming.AbstractNamingModule;
import com.cyrinor.beehive.core.capi.naming.NamingMgr;
import com.cyrinor.beehive.core.capi.request.ExecutionSite;
import com.cyrinor.beehive.core.capi.request.Request;
import com.cyrinor.beehive.core.capi.request.RequestMgr;
import com.cyrinor.beehive.core.capi.request.Session;
import com.cyrinor.beehive.core.capi.util.UUIDMgr;
import com.cyrinor.host.data.ApplicationData;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Module;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;
import java.util.List;
import java.util.ServiceLoader;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;

public final class Server
{
    private final org.eclipse.jetty.server.Server jetty;

    private Server(org.eclipse.jetty.server.Server jetty)
    {
        this.jetty = jetty;
    }

    /**
     * java -jar server.jar [data.json] [port]; without a data file the sample shipped with the host is served.
     */
    public static void main(String[] args) throws Exception
    {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        JsonNode data;
        if (args.length > 0)
        {
            data = read(Files.newInputStream(Path.of(args[0])));
        }
        else
        {
            data = read(Server.class.getResourceAsStream("/sample-data.json"));
        }
        Server server = start(data, port);
        System.out.println("Serving http://localhost:" + server.getPort() + "/rest/");
        server.jetty.join();
    }

    public static Server start(Path dataFile, int port) throws Exception
    {
        return start(read(Files.newInputStream(dataFile)), port);
    }

    private static JsonNode read(InputStream in) throws IOException
    {
        try (InputStream stream = in)
        {
            return new ObjectMapper().readTree(stream);
        }
    }

    /**
     * Wires the parts found on the class path, loads the data and starts serving on localhost (port 0: a free
     * one).
     */
    public static Server start(JsonNode data, int port) throws Exception
    {
        List<Module> modules = DataFile.modules();
        ServiceLoader.load(AbstractNamingModule.class).forEach(modules::add);
        NamingMgr.init(modules);
        RestTree tree = new RestTree();
        for (PartRegistration registration : ServiceLoader.load(PartRegistration.class))
        {
            registration.register(tree);
        }
        new RequestMgr().createTemporaryRequest(null, "load");
        try
        {
            DataFile.load(data);
        }
        finally
        {
            Request.setCurrent(null);
        }

        ResourceConfig config = new ResourceConfig();
        config.register(RootResource.class);
        config.register(new HostFilters.PermissionFilter(tree));
        config.register(new HostFilters.ResponseDataFilter());
        config.register(new HostFilters.RestExceptionMapper());
        config.register(new HostFilters.JsonMapper());
        config.register(JacksonFeature.class);
        config.register(new HostFilters.XmlProvider());

        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/");
        context.addFilter(new FilterHolder(new RequestFilter()), "/rest/*", EnumSet.of(DispatcherType.REQUEST));
        context.addServlet(new ServletHolder(new ServletContainer(config)), "/rest/*");

        org.eclipse.jetty.server.Server jetty = new org.eclipse.jetty.server.Server(
                        new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        jetty.setHandler(context);
        jetty.start();
        return new Server(jetty);
    }

    public int getPort()
    {
        return ((ServerConnector)jetty.getConnectors()[0]).getLocalPort();
    }

    public void stop() throws Exception
    {
        jetty.stop();
    }

    /**
     * Gives each HTTP request its platform request, with an anonymous session in the site.
     */
    private static class RequestFilter implements Filter
    {
        @Override
        public void init(FilterConfig config)
        {
        }

        @Override
        public void destroy()
        {
        }

        @Override
        public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
                        throws IOException, ServletException
        {
            String id = UUIDMgr.getInstance().createUUIDString();
            Request.setCurrent(new Request(id, new Session(id, HostData.siteDomainName(), null, false),
                            new ExecutionSite(HostData.siteDomainName())));
            ApplicationData.putCurrentOrganization(Request.getCurrent().getPipelineDictionary());
            try
            {
                chain.doFilter(request, response);
            }
            finally
            {
                Request.setCurrent(null);
            }
        }
    }
}
