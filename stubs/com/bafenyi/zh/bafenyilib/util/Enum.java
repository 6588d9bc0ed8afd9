// Stand-in for the maker's backend library (not served): the answer types of its remote calls.
package com.bafenyi.zh.bafenyilib.util;

public class Enum {
    public enum ShowUpdateType { ShowUpdateTypeNone, ShowUpdateTypeNormalUpdate, ShowUpdateTypeForceUpdate }

    public enum ShowActiveWindowType { ShowActiveWindowTypeNone, ShowActiveWindowTypeScore, ShowActiveWindowTypeShare }

    public enum UrlType { UrlTypePrivacy, UrlTypeUserAgreement, UrlTypeMoreApp, UrlTypeFeedback }
}
