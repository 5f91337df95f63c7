/*
 * A string set preset with the enum names FACEBOOK and GOOGLE_PLAY; its size of 2 is what
 * LoginResultCallback compares its count against.
 */
package app.login;

import com.zenlatix.base.userpayment.LOGIN_TYPE;

import java.util.HashSet;

public class LoginTypeSet extends HashSet<String> {
  public LoginTypeSet() {
    add(LOGIN_TYPE.FACEBOOK.name());
    add(LOGIN_TYPE.GOOGLE_PLAY.name());
  }
}
