/*
 * IOException subtype with no members of its own.
 */
package com.selsavex.core.network.error;

import java.io.IOException;

public class NoNetworkException extends IOException {
}
