/* Stand-in for the commerce platform's REST error (not the platform's code): the host maps it to an HTTP answer. */
package com.cyrinor.component.rest.capi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class RestException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    private int status;
    private String message;
    private String localizationKey;
    private final List<String> missingAttributes = new ArrayList<>();
    private final List<String> invalidAttributes = new ArrayList<>();

    public RestException()
    {
        this(0);
    }

    public RestException(int status)
    {
        this(status, null, null);
    }

    public RestException(String message)
    {
        this(0, message, null);
    }

    public RestException(int status, String message, Throwable cause)
    {
        super(message, cause);
        this.status = status;
        this.message = message;
    }

    /**
     * @return the HTTP status; one never set answers 400
     */
    public int getStatus()
    {
        return status == 0 ? 400 : status;
    }

    private RestException status(int status)
    {
        this.status = status;
        return this;
    }

    public RestException badRequest()
    {
        return status(400);
    }

    public RestException notFound()
    {
        return status(404);
    }

    public RestException forbidden()
    {
        return status(403);
    }

    public RestException conflict()
    {
        return status(409);
    }

    public RestException message(String message)
    {
        this.message = message;
        return this;
    }

    @Override
    public String getMessage()
    {
        return message;
    }

    public RestException localizationKey(String localizationKey)
    {
        this.localizationKey = localizationKey;
        return this;
    }

    public String getLocalizationKey()
    {
        return localizationKey;
    }

    public RestException missingAttributes(Collection<String> names)
    {
        missingAttributes.addAll(names);
        return this;
    }

    public RestException missingAttributes(String[] names)
    {
        return missingAttributes(Arrays.asList(names));
    }

    public List<String> getMissingAttributes()
    {
        return missingAttributes;
    }

    public RestException invalidAttributes(Collection<String> names)
    {
        invalidAttributes.addAll(names);
        return this;
    }

    public List<String> getInvalidAttributes()
    {
        return invalidAttributes;
    }
}
