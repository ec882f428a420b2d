package com.jalvivel.core;

import com.jalvivel.core.login.PrivacyException;

/** Possible privacy statuses. */
public enum PrivacyStatus {
  /** Privacy Accepted. */
  ACCEPTED(null, null),
  /** Privacy Pending. */
  PENDING(null, null),
  /** Privacy Failed. */
  FAILED(null, null),
  /** Privacy Refused. */
  REFUSED(null, null);

  /**
   * Every constant starts with both fields null, and the setters change the one shared instance,
   * so a value set on a status is seen everywhere that status is used.
   */
  private PrivacyException privacyException;
  private AuthError error;

  private PrivacyStatus(PrivacyException privacyException, AuthError error) {
    this.privacyException = privacyException;
    this.error = error;
  }
  /** Returns privacy exception {@linkplain com.jalvivel.core.login.PrivacyException}.
   *  @return PrivacyException.
   * */
  public final PrivacyException getPrivacyException() {
    // Null until setPrivacyException has been called on this constant.
    return privacyException;
  }
  /** Sets AuthError status.
   * @param error Error.
   * */
  public final void setError(final AuthError error) {
    this.error = error;
  }
  /** Sets Privacy exception
   * @param privacyException Exception.
   * */
  public final void setPrivacyException(final PrivacyException privacyException) {
    this.privacyException = privacyException;
  }
}
