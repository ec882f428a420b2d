package com.jalvivel.core.login

import com.jalvivel.core.model.PolicyText

/**
 * Raised when the user still has policies to accept.
 */
class PrivacyException(val policies: List<PolicyText>) : Exception()
