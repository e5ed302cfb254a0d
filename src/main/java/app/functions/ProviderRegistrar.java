/*
 * Declares the ComponentSupport.Registrar type and adds no members.
 */
package app.functions;

import app.components.ComponentSupport;

public class ProviderRegistrar implements ComponentSupport.Registrar {
}
