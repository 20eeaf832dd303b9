package com.branora.DumbandDumber2Lock;

public class AlarmReceiver {
}
