/* Stand-in for the commerce platform's authorization request (not the platform's code). */
package com.cyrinor.component.authorization.capi.acl.pdp;

import com.cyrinor.beehive.core.capi.user.User;

public class AuthorizationRequest
{
    private final User subject;

    public AuthorizationRequest(User subject)
    {
        this.subject = subject;
    }

    /**
     * @return the user asking, or null when anonymous
     */
    public User getSubject()
    {
        return subject;
    }
}
