.class public Lcom/example/Demo;
.super Landroid/app/Activity;
.field private name:Ljava/lang/String;

.method public constructor <init>()V
    .registers 1
    invoke-direct {p0}, Landroid/app/Activity;-><init>()V
    return-void
.end method

.method public static greet(Ljava/lang/String;I)Ljava/lang/String;
    .registers 3
    const-string v0, "hello"
    const-string v1, "world"
    invoke-virtual {v0, v1}, Ljava/lang/String;->concat(Ljava/lang/String;)Ljava/lang/String;
    return-object v0
.end method

.method private load(Landroid/webkit/WebView;)V
    .registers 2
    invoke-virtual {p1}, Landroid/webkit/WebView;->reload()V
    return-void
.end method
