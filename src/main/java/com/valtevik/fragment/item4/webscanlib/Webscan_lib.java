/*
 * Camera-gated target of the settings scan row; declares no members beyond AppCompatActivity.
 */
package com.valtevik.fragment.item4.webscanlib;

import androidx.appcompat.app.AppCompatActivity;

public class Webscan_lib extends AppCompatActivity {
}
