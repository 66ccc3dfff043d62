package com.selsavex.zixun;

public class ConfigurableFlag {
}
