package app.hilt.activity;

/** Hilt component type that IAgreeActivity's generated component is cast to. */
public interface IAgreeComponent {}
