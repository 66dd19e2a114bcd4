// Stand-in for the Google User Messaging Platform SDK class of this name: no network, no real form.
package com.google.android.ump;

public class FormError {
}
