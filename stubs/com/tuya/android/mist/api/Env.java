/** Stand-in for the Mist template engine's environment: the templates downloaded for one app. */
package com.tuya.android.mist.api;

import java.util.HashMap;
import java.util.Map;

public class Env {
    final Map<String, TemplateModel> templates = new HashMap<>();
}
