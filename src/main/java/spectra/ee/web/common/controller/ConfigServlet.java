/*
 * Concrete config servlet; all startup behaviour comes from ConfigBaseServlet.
 */
package spectra.ee.web.common.controller;

public class ConfigServlet extends ConfigBaseServlet
{
}
