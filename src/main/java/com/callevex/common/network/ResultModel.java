/*
 * Mutable envelope filled field by field by EnvelopeConverterFactory; data stays null when the
 * reply has no data or a JSON null.
 */
package com.callevex.common.network;

/**
 * The server's reply envelope: code "10000" means success and data carries the result; any other
 * code is an error described by msg.
 */
public class ResultModel {

    public static final String SUCCESS = "10000";

    public String code;
    public String msg;
    public Object data;
}
