// Replacement of OkGo's HttpHeaders, written for this project: header names and values added to
// every request when given to OkGo.addCommonHeaders.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders extends LinkedHashMap<String, String> {
}
