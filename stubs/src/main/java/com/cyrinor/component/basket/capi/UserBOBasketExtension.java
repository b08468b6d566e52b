/* Stand-in for the commerce platform's basket extension of a user (not the platform's code). */
package com.cyrinor.component.basket.capi;

import com.cyrinor.component.user.capi.UserBO;

/**
 * The baskets a user buys; hung on users as "UserBOBasketExtension".
 *
 * @param <T>
 *            the user type
 */
public class UserBOBasketExtension<T extends UserBO>
{
    private final T userBO;
    private final BasketBORepository baskets;

    public UserBOBasketExtension(T userBO, BasketBORepository baskets)
    {
        this.userBO = userBO;
        this.baskets = baskets;
    }

    /**
     * @return the user's basket with this ID, or null when there is none or another user buys it
     */
    public BasketBO getBasketBO(String basketID)
    {
        BasketBO basketBO = baskets.getActiveBasketBO(basketID);
        return basketBO != null && basketBO.getUserBO() == userBO ? basketBO : null;
    }
}
