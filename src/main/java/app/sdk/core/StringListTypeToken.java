package app.sdk.core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListTypeToken extends TypeToken<List<String>>
{
  public StringListTypeToken(SdkManager sdkManager) {}
}
