/* Part of the host that stands in for the commerce platform (not the platform's code): permission checks, answer data and errors. */
package com.cyrinor.host;

import com.cyrinor.beehive.core.capi.request.Request;
import com.cyrinor.beehive.core.capi.security.PermissionIdentifier;
import com.cyrinor.component.authorization.capi.acl.pdp.AuthorizationRequest;
import com.cyrinor.component.authorization.capi.acl.pip.UserPermissionsResolver;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.resource.AbstractRestResource;

import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;
import com.fasterxml.jackson.databind.jsontype.TypeResolverBuilder;
import com.fasterxml.jackson.dataformat.xml.JacksonXmlAnnotationIntrospector;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.fasterxml.jackson.jaxrs.xml.JacksonXMLProvider;
import com.fasterxml.jackson.module.jaxb.JaxbAnnotationIntrospector;

import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.Produces;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.ExceptionMapper;

final class HostFilters
{
    private HostFilters()
    {
    }

    /**
     * After routing, before the resource method: the permission the resource requires for the method.
     */
    static class PermissionFilter implements ContainerRequestFilter
    {
        private final RestTree tree;

        PermissionFilter(RestTree tree)
        {
            this.tree = tree;
        }

        @Override
        public void filter(ContainerRequestContext context)
        {
            List<Object> matched = context.getUriInfo().getMatchedResources();
            if (matched.isEmpty() || !(matched.get(0) instanceof AbstractRestResource))
            {
                return;
            }
            AbstractRestResource resource = (AbstractRestResource)matched.get(0);
            String permission = tree.getRequiredPermission(resource.getTemplate(), context.getMethod());
            if (permission == null)
            {
                return;
            }
            UserPermissionsResolver resolver = tree.getUserPermissionsResolver();
            AuthorizationRequest authorizationRequest = new AuthorizationRequest(
                            Request.getCurrent().getSession().getUser());
            if (resolver == null || !resolver.isUserAuthorized(authorizationRequest,
                            new PermissionIdentifier(permission), null))
            {
                context.abortWith(toResponse(new RestException(403).message("Permission " + permission
                                + " required.")));
            }
        }
    }

    /**
     * Applies what a resource method left with addResponseData.
     */
    static class ResponseDataFilter implements ContainerResponseFilter
    {
        @Override
        @SuppressWarnings("unchecked")
        public void filter(ContainerRequestContext request, ContainerResponseContext response)
        {
            Request current = Request.getCurrent();
            Map<String, Object> data = current == null ? null
                            : (Map<String, Object>)current.getObject(AbstractRestResource.RESPONSE_DATA);
            if (data != null && response.getStatus() < 300)
            {
                data.forEach((name, value) -> {
                    if ("status".equals(name))
                    {
                        response.setStatus((Integer)value);
                    }
                    else
                    {
                        response.getHeaders().putSingle(name, value);
                    }
                });
            }
        }
    }

    /**
     * JSON with both Jackson and JAXB annotations, but without JAXB's element-ref type wrappers: a list of
     * resource objects reads and writes as plain objects, named after its element wrapper.
     */
    static class JsonMapper implements ContextResolver<ObjectMapper>
    {
        private final ObjectMapper mapper = withAnnotations(new ObjectMapper(), new JacksonAnnotationIntrospector());

        @Override
        public ObjectMapper getContext(Class<?> type)
        {
            return mapper;
        }
    }

    /**
     * text/xml through Jackson's XML data format, with the JSON mapper's annotations: XML carries what JSON does.
     * Declared for text/xml alone, so that it comes before JAXB's readers and writers.
     */
    @Consumes(MediaType.TEXT_XML)
    @Produces(MediaType.TEXT_XML)
    static class XmlProvider extends JacksonXMLProvider
    {
        XmlProvider()
        {
            super(withAnnotations(new XmlMapper(), new JacksonXmlAnnotationIntrospector()));
        }
    }

    private static <M extends ObjectMapper> M withAnnotations(M mapper, JacksonAnnotationIntrospector jackson)
    {
        JaxbAnnotationIntrospector jaxb = new JaxbAnnotationIntrospector(mapper.getTypeFactory())
        {
            private static final long serialVersionUID = 1L;

            // Returns no type resolver, unlike Jackson's JaxbAnnotationIntrospector, which builds
            // one from @XmlElements or @XmlElementRefs on a single-valued property and so writes
            // the value inside a wrapper object keyed by its element name.
            @Override
            public TypeResolverBuilder<?> findPropertyTypeResolver(MapperConfig<?> config, AnnotatedMember member,
                            JavaType baseType)
            {
                return null;
            }

            // The same for the elements of a collection or array property: Jackson's
            // JaxbAnnotationIntrospector would take their types from @XmlElements or
            // @XmlElementRefs and wrap each element, but here each element reads and writes as a
            // plain object.
            @Override
            public TypeResolverBuilder<?> findPropertyContentTypeResolver(MapperConfig<?> config,
                            AnnotatedMember member, JavaType containerType)
            {
                return null;
            }
        };
        mapper.setAnnotationIntrospector(AnnotationIntrospector.pair(jackson, jaxb));
        mapper.enable(MapperFeature.USE_WRAPPER_NAME_AS_PROPERTY_NAME);
        return mapper;
    }

    static class RestExceptionMapper implements ExceptionMapper<RestException>
    {
        @Override
        public Response toResponse(RestException exception)
        {
            return HostFilters.toResponse(exception);
        }
    }

    /**
     * Status, the message as body, the localization key in "error-key" and the attribute names in headers of
     * their own.
     */
    static Response toResponse(RestException exception)
    {
        Response.ResponseBuilder builder = Response.status(exception.getStatus()).type(MediaType.TEXT_PLAIN_TYPE)
                        .entity(exception.getMessage() == null ? "" : exception.getMessage());
        if (exception.getLocalizationKey() != null)
        {
            builder.header("error-key", exception.getLocalizationKey());
        }
        if (!exception.getMissingAttributes().isEmpty())
        {
            builder.header("error-missing-attributes", String.join(",", exception.getMissingAttributes()));
        }
        if (!exception.getInvalidAttributes().isEmpty())
        {
            builder.header("error-invalid-attributes", String.join(",", exception.getInvalidAttributes()));
        }
        return builder.build();
    }
}
