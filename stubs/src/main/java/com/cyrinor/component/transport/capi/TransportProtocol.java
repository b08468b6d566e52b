/* Stand-in for the commerce platform's transport protocols (not the platform's code). */
package com.cyrinor.component.transport.capi;

/**
 * The protocols a transport may use, with their standard ports.
 */
public enum TransportProtocol
{
    HTTP(80),
    HTTPS(443),
    FTP(21);

    private final int defaultPort;

    TransportProtocol(int defaultPort)
    {
        this.defaultPort = defaultPort;
    }

    /**
     * The protocol of that name in any case, or null.
     */
    public static TransportProtocol forName(String name)
    {
        for (TransportProtocol protocol : values())
        {
            if (protocol.name().equalsIgnoreCase(name))
            {
                return protocol;
            }
        }
        return null;
    }

    public int getDefaultPort()
    {
        return defaultPort;
    }
}
