package cn.uc.paysdk.face.commons;

public class Response {
}
