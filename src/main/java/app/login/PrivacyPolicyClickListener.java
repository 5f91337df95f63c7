/*
 * Opens the privacy policy page in an app that handles ACTION_VIEW for its URL. Unlike the login
 * buttons, it does not check isClickAllowed.
 */
package app.login;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalnetra.sdk.activity.LoginActivity;

public class PrivacyPolicyClickListener implements View.OnClickListener {

  public final LoginActivity activity;

  public PrivacyPolicyClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    String url = "http://sdk-server.example/privacyPolicyUsa.html";
    Uri uri = Uri.parse(url);
    Intent intent =  new Intent(Intent.ACTION_VIEW,uri);
    activity.startActivity(intent);
  }
}
