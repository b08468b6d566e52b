package com.cyrinor.host;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Base64;

import org.junit.AfterClass;

/**
 * Base of the parts' tests: starts the host in-process on a free port with a data file of the test's
 * module and sends real HTTP requests.
 */
public abstract class HostTest
{
    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    private static Server server;

    protected static void startHost(String dataResource) throws Exception
    {
        stopHost();
        server = Server.start(Path.of(HostTest.class.getResource("/" + dataResource).toURI()), 0);
    }

    @AfterClass
    public static void stopHost() throws Exception
    {
        if (server != null)
        {
            server.stop();
            server = null;
        }
    }

    protected static String[] sid(String sessionID)
    {
        return new String[] { "SID", sessionID };
    }

    protected static String[] basic(String login, String password)
    {
        return new String[] { "Authorization", "Basic " + Base64.getEncoder()
                        .encodeToString((login + ":" + password).getBytes(StandardCharsets.UTF_8)) };
    }

    /**
     * @param path
     *            relative to the REST base, e.g. "domains/inSPIRED"
     */
    protected static Reply call(String method, String path, String jsonBody, String... headers) throws Exception
    {
        HttpRequest.Builder builder = HttpRequest.newBuilder(
                        URI.create("http://localhost:" + server.getPort() + "/rest/" + path))
                        .method(method, jsonBody == null ? HttpRequest.BodyPublishers.noBody()
                                        : HttpRequest.BodyPublishers.ofString(jsonBody))
                        .header("Accept", "application/json");
        if (jsonBody != null)
        {
            builder.header("Content-Type", "application/json");
        }
        for (int i = 0; i + 1 < headers.length; i += 2)
        {
            builder.setHeader(headers[i], headers[i + 1]);
        }
        return new Reply(CLIENT.send(builder.build(), HttpResponse.BodyHandlers.ofString()));
    }

    protected static class Reply
    {
        public final int status;
        public final String body;
        private final HttpResponse<String> response;

        Reply(HttpResponse<String> response)
        {
            this.response = response;
            this.status = response.statusCode();
            this.body = response.body();
        }

        public String header(String name)
        {
            return response.headers().firstValue(name).orElse(null);
        }

        public JsonNode json() throws IOException
        {
            return new ObjectMapper().readTree(body);
        }

        @Override
        public String toString()
        {
            return status + " " + body;
        }
    }
}
