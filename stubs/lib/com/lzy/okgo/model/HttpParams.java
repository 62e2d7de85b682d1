// Replacement of OkGo's HttpParams, written for this project: the form fields of a request, in
// insertion order (put(String, String) is the only setter used).
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpParams extends LinkedHashMap<String, String> {
}
