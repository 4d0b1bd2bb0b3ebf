package br.gov.tordetra.sunce.dnit.sgo;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
