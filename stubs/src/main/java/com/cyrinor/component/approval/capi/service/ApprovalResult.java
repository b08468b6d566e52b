/* Stand-in for the commerce platform's approval result (not the platform's code). */
package com.cyrinor.component.approval.capi.service;

/**
 * The outcome with which an approval ends.
 */
public enum ApprovalResult
{
    APPROVED, DECLINED
}
