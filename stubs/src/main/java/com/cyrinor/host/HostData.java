/* Part of the host that stands in for the commerce platform (not the platform's code): the site, the application and the backoffice sessions of the data file. */
package com.cyrinor.host;

import com.cyrinor.beehive.app.capi.AppContext;
import com.cyrinor.beehive.core.capi.domain.Application;
import com.cyrinor.beehive.core.capi.request.Request;
import com.cyrinor.beehive.core.capi.request.Session;
import com.cyrinor.beehive.core.capi.request.SessionMgr;
import com.cyrinor.beehive.core.capi.user.User;
import com.cyrinor.component.application.capi.ApplicationBO;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

public final class HostData
{
    private static String siteDomainName;
    private static ApplicationBO application;
    private static AppContext appContext;

    private HostData()
    {
    }

    /**
     * Reads "site", "application" and "sessions".
     */
    public static void load(JsonNode root)
    {
        Pipelines.clear();
        SessionMgr.clear();
        siteDomainName = root.path("site").path("domain").asText(null);
        JsonNode app = root.path("application");
        application = new ApplicationBO(new Application(app.path("id").asText("application"),
                        app.path("domain").asText(siteDomainName)), app.path("defaultCurrency").asText(null));
        appContext = new AppContext();
        appContext.setVariable("CurrentApplicationBO", application);
        for (JsonNode session : root.path("sessions"))
        {
            String login = session.path("user").asText(null);
            SessionMgr.add(new Session(session.path("id").asText(), siteDomainName,
                            login == null ? null : new User(login, login), session.path("loggedIn").asBoolean()));
        }
    }

    public static String siteDomainName()
    {
        return siteDomainName;
    }

    public static ApplicationBO application()
    {
        return application;
    }

    public static AppContext appContext()
    {
        return appContext;
    }

    /**
     * Adds what the engine knows of the current request to a pipeline's dictionary.
     */
    static void putCurrentValues(Map<String, Object> dictionary)
    {
        Request request = Request.getCurrent();
        dictionary.putIfAbsent("CurrentApplication", application.getApplication());
        dictionary.putIfAbsent("CurrentApplicationBO", application);
        if (request != null)
        {
            dictionary.putIfAbsent("CurrentRequest", request);
            dictionary.putIfAbsent("CurrentSession", request.getSession());
            dictionary.putIfAbsent("CurrentDomain", request.getExecutionSite().getDomain());
            if (request.getSession().getUser() != null)
            {
                dictionary.putIfAbsent("CurrentUser", request.getSession().getUser());
            }
        }
    }
}
