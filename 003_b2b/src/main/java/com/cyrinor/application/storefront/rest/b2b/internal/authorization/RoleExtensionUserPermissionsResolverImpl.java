/*
 * Decides whether the subject of an authorization request holds a required permission by asking
 * the role extension of that user's business object. isUserAuthorized passes the subject to
 * getUserRoleExtension, which finds the UserBO through the UserBORepository of the current
 * repository context, and then checks the permission ID against the extension. A null subject, an
 * unknown user business object or a missing role extension yields a denial. A missing provider,
 * context or repository raises an exception instead. The provider is injected and must be present
 * before the first check.
 */
package com.cyrinor.application.storefront.rest.b2b.internal.authorization;

import com.cyrinor.beehive.core.capi.security.PermissionIdentifier;
import com.cyrinor.beehive.core.capi.user.User;
import com.cyrinor.component.authorization.capi.acl.pdp.AuthorizationRequest;
import com.cyrinor.component.authorization.capi.acl.pip.UserPermissionsResolver;
import com.cyrinor.component.b2b.role.capi.user.UserBORoleExtension;
import com.cyrinor.component.repository.capi.BusinessObjectRepositoryContext;
import com.cyrinor.component.repository.capi.BusinessObjectRepositoryContextProvider;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.component.user.capi.UserBORepository;

import java.util.Objects;

import javax.inject.Inject;

/**
 * 
 * This is a special implementation of a {@link UserPermissionsResolver}.
 * Its purpose is to access the currently defined permissions of the role of a {@link User}.
 *
 */
public class RoleExtensionUserPermissionsResolverImpl implements UserPermissionsResolver
{
    @Inject
    private BusinessObjectRepositoryContextProvider businessObjectRepositoryContextProvider;

    @Override
    public boolean isUserAuthorized(AuthorizationRequest authorizationRequest, PermissionIdentifier requiredPermission, String authorizationObjectType)
    {
    	Objects.requireNonNull(requiredPermission, "requiredPermission is null");
    	
        final UserBORoleExtension roleExtension = getUserRoleExtension(authorizationRequest.getSubject());
        if (roleExtension == null) 
        {
        	return false;
        }

        // Only the permission's ID string is compared; the authorizationObjectType argument plays
        // no part in the decision.
        return roleExtension.hasPermission(requiredPermission.getID());
    }

    /**
     * Get {@link UserBORoleExtension} of the provided user, or null if the user or its business object is unknown.
     */
    private UserBORoleExtension getUserRoleExtension(final User user)
    {
    	if (user == null) {
    		return null;
    	}
    	
    	Objects.requireNonNull(businessObjectRepositoryContextProvider, "businessObjectRepositoryContextProvider is null");
        BusinessObjectRepositoryContext businessObjectRepositoryContext = businessObjectRepositoryContextProvider.getBusinessObjectRepositoryContext();
        Objects.requireNonNull(businessObjectRepositoryContext, "businessObjectRepositoryContext is null");
        
        // The repository is looked up by name in the current context and cast, so anything
        // registered under that name with another type fails with ClassCastException.
        UserBORepository userBORepository = (UserBORepository)businessObjectRepositoryContext.getRepository("UserBORepository");
        userBORepository = Objects.requireNonNull(userBORepository, "userBORepository is null");
        
        // The lookup uses the ID of the User; a user without a stored business object gets null,
        // which the caller turns into a denial.
        final UserBO userBO = userBORepository.getUserBOByID(user.getID());
        if (userBO == null) {
        	return null;
        }

        return userBO.getExtension(UserBORoleExtension.class);
    }
}
