/* Stand-in for the commerce platform's user permissions resolver type (not the platform's code). */
package com.cyrinor.component.authorization.capi.acl.pip;

import com.cyrinor.beehive.core.capi.security.PermissionIdentifier;
import com.cyrinor.component.authorization.capi.acl.pdp.AuthorizationRequest;

public interface UserPermissionsResolver
{
    boolean isUserAuthorized(AuthorizationRequest authorizationRequest, PermissionIdentifier requiredPermission,
                    String authorizationObjectType);
}
