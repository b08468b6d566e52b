/*
 * Splits registration into six steps run in a fixed order: cost objects, cost centers, approvals,
 * punchouts, quotes and contracts. Each step builds its list and item resources from the leaf up,
 * usually sets one handler on both a list and its item, and hangs the list under a customer,
 * customer user, basket or order node of the tree. Some handlers are passed through
 * NamingMgr.injectMembers before use. Only cost objects and punchouts bind a permission to each
 * HTTP method on their resources. The tree also receives a permissions resolver, basket data and
 * update handlers and two customer-created handlers.
 */
package com.cyrinor.application.storefront.rest.b2b.internal.modules;

import com.cyrinor.application.storefront.rest.b2b.capi.approval.resource.ApprovalItemResource;
import com.cyrinor.application.storefront.rest.b2b.capi.approval.resource.ApprovalListResource;
import com.cyrinor.application.storefront.rest.b2b.capi.costobject.handler.CustomerCreatedDefaultCostObjectHandlerImpl;
import com.cyrinor.application.storefront.rest.b2b.capi.costobject.resource.CostObjectTypeItemResource;
import com.cyrinor.application.storefront.rest.b2b.capi.costobject.resource.CostObjectTypeListResource;
import com.cyrinor.application.storefront.rest.b2b.capi.order.costobject.resource.BasketCostObjectAssignmentItemResource;
import com.cyrinor.application.storefront.rest.b2b.capi.order.costobject.resource.BasketCostObjectAssignmentListResource;
import com.cyrinor.application.storefront.rest.b2b.capi.order.costobject.resource.OrderCostObjectAssignmentItemResource;
import com.cyrinor.application.storefront.rest.b2b.capi.order.costobject.resource.OrderCostObjectAssignmentListResource;
import com.cyrinor.application.storefront.rest.b2b.capi.punchout.resource.AbstractPunchoutRestResource;
import com.cyrinor.application.storefront.rest.b2b.capi.punchout.resource.PunchoutConfigurationListResource;
import com.cyrinor.application.storefront.rest.b2b.capi.punchout.resource.PunchoutItemResource;
import com.cyrinor.application.storefront.rest.b2b.capi.punchout.resource.PunchoutListResource;
import com.cyrinor.application.storefront.rest.b2b.capi.punchout.resource.PunchoutUserItemResource;
import com.cyrinor.application.storefront.rest.b2b.capi.punchout.resource.PunchoutUserListResource;
import com.cyrinor.application.storefront.rest.b2b.capi.quote.handler.QuoteHandler;
import com.cyrinor.application.storefront.rest.b2b.capi.quote.handler.QuoteRequestHandler;
import com.cyrinor.application.storefront.rest.b2b.capi.quote.resource.UserQuoteRequestsItemResource;
import com.cyrinor.application.storefront.rest.b2b.capi.quote.resource.UserQuoteRequestsLineItemListResource;
import com.cyrinor.application.storefront.rest.b2b.capi.quote.resource.UserQuoteRequestsLineItemResource;
import com.cyrinor.application.storefront.rest.b2b.capi.quote.resource.UserQuoteRequestsListResource;
import com.cyrinor.application.storefront.rest.b2b.capi.quote.resource.UserQuotesItemResource;
import com.cyrinor.application.storefront.rest.b2b.capi.quote.resource.UserQuotesListResource;
import com.cyrinor.application.storefront.rest.b2b.capi.resource.CustomerContractHandler;
import com.cyrinor.application.storefront.rest.b2b.capi.resource.CustomerContractItemResource;
import com.cyrinor.application.storefront.rest.b2b.capi.resource.CustomerContractOrdersResource;
import com.cyrinor.application.storefront.rest.b2b.capi.resource.CustomerContractsResource;
import com.cyrinor.application.storefront.rest.b2b.capi.user.costcenter.resource.UserCostCenterItemResource;
import com.cyrinor.application.storefront.rest.b2b.capi.user.costcenter.resource.UserCostCenterListResource;
import com.cyrinor.application.storefront.rest.b2b.internal.approval.resource.ApprovalHandlerImpl;
import com.cyrinor.application.storefront.rest.b2b.internal.approval.resource.ApprovalStatusROValidatorImpl;
import com.cyrinor.application.storefront.rest.b2b.internal.authorization.RoleExtensionUserPermissionsResolverImpl;
import com.cyrinor.application.storefront.rest.b2b.internal.basket.handler.BasketCostCenterDataHandler;
import com.cyrinor.application.storefront.rest.b2b.internal.basket.handler.UpdateBasketCostCenterHandler;
import com.cyrinor.application.storefront.rest.b2b.internal.costobject.resource.CostObjectTypeHandlerImpl;
import com.cyrinor.application.storefront.rest.b2b.internal.costobject.resource.CostObjectTypeROValidatorImpl;
import com.cyrinor.application.storefront.rest.b2b.internal.customer.handler.CustomerCreatedAssignImplicitRolesHandlerImpl;
import com.cyrinor.application.storefront.rest.b2b.internal.order.costobject.resource.BasketCostObjectAssignmentHandlerImpl;
import com.cyrinor.application.storefront.rest.b2b.internal.order.costobject.resource.CostObjectAssignmentROValidatorImpl;
import com.cyrinor.application.storefront.rest.b2b.internal.order.costobject.resource.OrderCostObjectAssignmentHandlerImpl;
import com.cyrinor.application.storefront.rest.b2b.internal.punchout.handler.PunchoutConfigurationHandlerImpl;
import com.cyrinor.application.storefront.rest.b2b.internal.punchout.handler.PunchoutHandlerImpl;
import com.cyrinor.application.storefront.rest.b2b.internal.punchout.handler.PunchoutUserHandlerImpl;
import com.cyrinor.application.storefront.rest.b2b.internal.quote.handler.QuoteHandlerImpl;
import com.cyrinor.application.storefront.rest.b2b.internal.quote.handler.QuoteRequestHandlerImpl;
import com.cyrinor.application.storefront.rest.b2b.internal.resource.CustomerContractHandlerImpl;
import com.cyrinor.application.storefront.rest.b2b.internal.user.costcenter.handler.UserCostCenterHandlerImpl;
import com.cyrinor.beehive.core.capi.naming.NamingMgr;
import com.cyrinor.host.PartRegistration;
import com.cyrinor.host.RestTree;
import com.cyrinor.sellside.rest.common.capi.resource.customer.provider.CurrentCustomerProvider;

import javax.ws.rs.HttpMethod;

/**
 * Creates the storefront B2B resources, handlers and validators, sets what the platform's
 * configuration sets on them and hangs them on the host's resource tree.
 */
public class AppSfRestB2bRegistration implements PartRegistration
{
    @Override
    public void register(RestTree tree)
    {
        // The two customer-created handlers are added in this order: default cost objects from
        // registerCostObjects, then implicit roles from registerContracts.
        registerCostObjects(tree);
        registerCostCenters(tree);
        registerApprovals(tree);
        registerPunchouts(tree);
        registerQuotes(tree);
        registerContracts(tree);
    }

    // cost object types, cost object assignments, the permissions resolver and default cost object types
    private void registerCostObjects(RestTree tree)
    {
        // One provider instance is shared by the type handler and the assignment validator.
        CurrentCustomerProvider currentCustomerProvider = new CurrentCustomerProvider();

        CostObjectTypeHandlerImpl typeHandler = new CostObjectTypeHandlerImpl();
        typeHandler.setCurrentCustomerProvider(currentCustomerProvider);
        // One validator instance serves both the list and the item resource of the types.
        CostObjectTypeROValidatorImpl typeValidator = new CostObjectTypeROValidatorImpl();

        CostObjectTypeListResource types = new CostObjectTypeListResource();
        types.setName("costobjecttypes");
        types.setHandler(typeHandler);
        types.setValidator(typeValidator);
        CostObjectTypeItemResource type = new CostObjectTypeItemResource();
        type.setHandler(typeHandler);
        type.setValidator(typeValidator);
        types.setItemResource(type);
        // Types hang under the customer node; the item resource answers for a single type.
        tree.customer().addSubResource(types);

        CostObjectAssignmentROValidatorImpl assignmentValidator = new CostObjectAssignmentROValidatorImpl();
        // Error keys from this validator get the prefix basket.
        assignmentValidator.setErrorKeyPrefix("basket");
        assignmentValidator.setCurrentCustomerProvider(currentCustomerProvider);

        BasketCostObjectAssignmentHandlerImpl basketHandler = new BasketCostObjectAssignmentHandlerImpl();
        NamingMgr.injectMembers(basketHandler);
        BasketCostObjectAssignmentListResource basketCostObjects = new BasketCostObjectAssignmentListResource();
        basketCostObjects.setName("costobjects");
        basketCostObjects.setHandler(basketHandler);
        // Only the basket list gets the assignment validator. The item resource is bound below to
        // GET and DELETE only.
        basketCostObjects.setValidator(assignmentValidator);
        BasketCostObjectAssignmentItemResource basketCostObject = new BasketCostObjectAssignmentItemResource();
        basketCostObject.setHandler(basketHandler);
        basketCostObjects.setItemResource(basketCostObject);
        // Basket assignments hang under the basket node.
        tree.basket().addSubResource(basketCostObjects);

        OrderCostObjectAssignmentHandlerImpl orderHandler = new OrderCostObjectAssignmentHandlerImpl();
        NamingMgr.injectMembers(orderHandler);
        OrderCostObjectAssignmentListResource orderCostObjects = new OrderCostObjectAssignmentListResource();
        // This uses the same name as the basket list without a clash, since one hangs under the
        // basket node and this one under the order node.
        orderCostObjects.setName("costobjects");
        // Order assignments get no validator, and below only GET permissions are bound to them.
        orderCostObjects.setHandler(orderHandler);
        OrderCostObjectAssignmentItemResource orderCostObject = new OrderCostObjectAssignmentItemResource();
        orderCostObject.setHandler(orderHandler);
        orderCostObjects.setItemResource(orderCostObject);
        tree.order().addSubResource(orderCostObjects);

        RoleExtensionUserPermissionsResolverImpl permissionsResolver = new RoleExtensionUserPermissionsResolverImpl();
        NamingMgr.injectMembers(permissionsResolver);
        // The resolver is set on the whole tree, not on a single resource.
        tree.setUserPermissionsResolver(permissionsResolver);

        CustomerCreatedDefaultCostObjectHandlerImpl defaultCostObjectHandler = new CustomerCreatedDefaultCostObjectHandlerImpl();
        NamingMgr.injectMembers(defaultCostObjectHandler);
        // This is the first of two customer-created handlers; registerContracts adds the second.
        tree.addCustomerCreatedHandler(defaultCostObjectHandler);

        // Each call binds one permission to one HTTP method on one resource, using the local
        // variables above. For types, GET needs VIEW, POST on the list and PUT on a type both need
        // CREATE, and DELETE needs DELETE.
        tree.requirePermission(types, HttpMethod.GET, "APP_B2B_VIEW_COSTOBJECTTYPE");
        tree.requirePermission(types, HttpMethod.POST, "APP_B2B_CREATE_COSTOBJECTTYPE");
        tree.requirePermission(type, HttpMethod.GET, "APP_B2B_VIEW_COSTOBJECTTYPE");
        tree.requirePermission(type, HttpMethod.PUT, "APP_B2B_CREATE_COSTOBJECTTYPE");
        tree.requirePermission(type, HttpMethod.DELETE, "APP_B2B_DELETE_COSTOBJECTTYPE");
        // For basket assignments, POST on the list needs the assign permission, while DELETE on
        // one assignment needs the delete permission.
        tree.requirePermission(basketCostObjects, HttpMethod.GET, "APP_B2B_VIEW_COSTOBJECT");
        tree.requirePermission(basketCostObjects, HttpMethod.POST, "APP_B2B_ASSIGN_COSTOBJECT_TO_BASKET");
        tree.requirePermission(basketCostObject, HttpMethod.GET, "APP_B2B_VIEW_COSTOBJECT");
        tree.requirePermission(basketCostObject, HttpMethod.DELETE, "APP_B2B_DELETE_COSTOBJECT");
        tree.requirePermission(orderCostObjects, HttpMethod.GET, "APP_B2B_VIEW_COSTOBJECT");
        // Order assignments are bound only for GET, on both the list and a single assignment.
        tree.requirePermission(orderCostObject, HttpMethod.GET, "APP_B2B_VIEW_COSTOBJECT");
    }

    // user cost centers and the basket's cost center
    private void registerCostCenters(RestTree tree)
    {
        // One handler instance serves both the list and the item.
        UserCostCenterHandlerImpl costCenterHandler = new UserCostCenterHandlerImpl();

        UserCostCenterListResource costCenters = new UserCostCenterListResource();
        costCenters.setName("costcenters");
        costCenters.setHandler(costCenterHandler);
        UserCostCenterItemResource costCenter = new UserCostCenterItemResource();
        costCenter.setHandler(costCenterHandler);
        costCenters.setItemResource(costCenter);
        // Cost centers hang under the customer user node, not under the customer node.
        tree.customerUser().addSubResource(costCenters);

        // Besides the resources, the basket gets a data handler and an update handler for its cost
        // center.
        tree.addBasketDataHandler(new BasketCostCenterDataHandler());
        tree.addBasketUpdateHandler(new UpdateBasketCostCenterHandler());
    }

    // basket approvals
    private void registerApprovals(RestTree tree)
    {
        ApprovalHandlerImpl approvalHandler = new ApprovalHandlerImpl();
        NamingMgr.injectMembers(approvalHandler);

        ApprovalListResource approvals = new ApprovalListResource();
        approvals.setName("approvals");
        approvals.setHandler(approvalHandler);
        ApprovalItemResource approval = new ApprovalItemResource();
        approval.setHandler(approvalHandler);
        // The validator is set on the item resource only; the list gets none.
        approval.setValidator(new ApprovalStatusROValidatorImpl());
        approvals.setItemResource(approval);
        // Approvals hang under the basket node.
        tree.basket().addSubResource(approvals);
    }

    // punchouts
    private void registerPunchouts(RestTree tree)
    {
        PunchoutHandlerImpl punchoutHandler = new PunchoutHandlerImpl();
        PunchoutConfigurationHandlerImpl configurationHandler = new PunchoutConfigurationHandlerImpl();
        PunchoutUserHandlerImpl userHandler = new PunchoutUserHandlerImpl();
        // All three handlers are injected before any resource receives them.
        NamingMgr.injectMembers(punchoutHandler);
        NamingMgr.injectMembers(configurationHandler);
        NamingMgr.injectMembers(userHandler);

        PunchoutListResource punchouts = new PunchoutListResource();
        punchouts.setName("punchouts");
        punchouts.setHandler(punchoutHandler);

        PunchoutItemResource punchout = new PunchoutItemResource();
        punchout.setHandler(punchoutHandler);
        // The item resource holds both the punchout handler and the configuration handler, and the
        // configuration list below shares the latter.
        punchout.setConfigurationHandler(configurationHandler);
        punchouts.setItemResource(punchout);

        PunchoutConfigurationListResource configurations = new PunchoutConfigurationListResource();
        configurations.setName("configurations");
        configurations.setHandler(configurationHandler);
        // Configurations and users are sub-resources of a single punchout, not of the punchout
        // list.
        punchout.addSubResource(configurations);

        PunchoutUserListResource users = new PunchoutUserListResource();
        users.setName("users");
        users.setHandler(userHandler);
        PunchoutUserItemResource user = new PunchoutUserItemResource();
        user.setHandler(userHandler);
        users.setItemResource(user);
        punchout.addSubResource(users);

        // The whole punchout subtree is attached to the customer node once it is complete.
        tree.customer().addSubResource(punchouts);

        // Permission names come from the punchout resource base class. GET, and OPTIONS on a
        // single punchout, need view. PUT on configurations, POST on users, and PUT or DELETE on
        // one user need manage.
        String view = AbstractPunchoutRestResource.PERMISSION_VIEW_PUNCHOUT;
        String manage = AbstractPunchoutRestResource.PERMISSION_MANAGE_PUNCHOUT;
        tree.requirePermission(punchouts, HttpMethod.GET, view);
        tree.requirePermission(punchout, HttpMethod.GET, view);
        tree.requirePermission(punchout, HttpMethod.OPTIONS, view);
        tree.requirePermission(configurations, HttpMethod.GET, view);
        tree.requirePermission(configurations, HttpMethod.PUT, manage);
        tree.requirePermission(users, HttpMethod.GET, view);
        tree.requirePermission(users, HttpMethod.POST, manage);
        tree.requirePermission(user, HttpMethod.GET, view);
        tree.requirePermission(user, HttpMethod.PUT, manage);
        tree.requirePermission(user, HttpMethod.DELETE, manage);
    }

    // quote requests and quotes
    private void registerQuotes(RestTree tree)
    {
        // The handlers are held through their interface types, and each is injected right after it
        // is created.
        QuoteRequestHandler quoteRequestHandler = new QuoteRequestHandlerImpl();
        NamingMgr.injectMembers(quoteRequestHandler);
        QuoteHandler quoteHandler = new QuoteHandlerImpl();
        NamingMgr.injectMembers(quoteHandler);

        // The request tree is built from the line item up: one item, the items list, one request,
        // then the quoterequests list.
        UserQuoteRequestsLineItemResource quoteRequestLineItem = new UserQuoteRequestsLineItemResource();
        quoteRequestLineItem.setHandler(quoteRequestHandler);
        UserQuoteRequestsLineItemListResource quoteRequestLineItems = new UserQuoteRequestsLineItemListResource();
        quoteRequestLineItems.setName("items");
        quoteRequestLineItems.setHandler(quoteRequestHandler);
        quoteRequestLineItems.setItemResource(quoteRequestLineItem);

        // A quote request carries its line item list as its only sub-resource.
        UserQuoteRequestsItemResource quoteRequest = new UserQuoteRequestsItemResource();
        quoteRequest.setHandler(quoteRequestHandler);
        quoteRequest.addSubResource(quoteRequestLineItems);
        UserQuoteRequestsListResource quoteRequests = new UserQuoteRequestsListResource();
        quoteRequests.setName("quoterequests");
        quoteRequests.setHandler(quoteRequestHandler);
        quoteRequests.setItemResource(quoteRequest);
        // Quote requests and quotes both hang under the customer user node, each with its own
        // handler.
        tree.customerUser().addSubResource(quoteRequests);

        UserQuotesItemResource quote = new UserQuotesItemResource();
        quote.setHandler(quoteHandler);
        UserQuotesListResource quotes = new UserQuotesListResource();
        quotes.setName("quotes");
        quotes.setHandler(quoteHandler);
        quotes.setItemResource(quote);
        tree.customerUser().addSubResource(quotes);
    }

    // contracts and implicit roles
    private void registerContracts(RestTree tree)
    {
        // One handler serves the contract list, a single contract and its orders.
        CustomerContractHandler contractHandler = new CustomerContractHandlerImpl();

        CustomerContractsResource contracts = new CustomerContractsResource();
        // The list's name comes from a constant of the list resource class rather than a literal.
        contracts.setName(CustomerContractsResource.CONTRACTS);
        contracts.setHandler(contractHandler);

        CustomerContractItemResource contract = new CustomerContractItemResource();
        contract.setHandler(contractHandler);
        contracts.setItemResource(contract);

        CustomerContractOrdersResource contractOrders = new CustomerContractOrdersResource();
        contractOrders.setName("orders");
        contractOrders.setHandler(contractHandler);
        // Orders are a sub-resource of one contract, not of the contract list.
        contract.addSubResource(contractOrders);

        tree.customer().addSubResource(contracts);

        // This is added after the default cost object handler from registerCostObjects, since
        // register calls that step first.
        tree.addCustomerCreatedHandler(new CustomerCreatedAssignImplicitRolesHandlerImpl());
    }
}
