package com.drarivia.android.library.backwork.network;

public class RequestFactory {
}
