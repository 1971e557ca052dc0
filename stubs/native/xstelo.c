/* Stand-in of the ELO light device library libxstelo.so: keeps the colour of each light and prints it. */
#include <stdio.h>
#include <stdlib.h>

#define MAX_LIGHTS 16
#define ELOLIGHT_ILLEGAL_LIGHT_NUMBER -4

static int lights[MAX_LIGHTS + 1];

/* number of lights: XSTELO_LIGHTS, default 1 */
int getNumberOfLights(void) {
    const char *value = getenv("XSTELO_LIGHTS");
    int count = value ? atoi(value) : 1;
    return (count < 0 || count > MAX_LIGHTS) ? MAX_LIGHTS : count;
}

/* sets light n (1-based) to the red, green and blue segments given */
int setLight(int n, int red, int green, int blue) {
    if (n < 1 || n > getNumberOfLights()) {
        return ELOLIGHT_ILLEGAL_LIGHT_NUMBER;
    }
    lights[n] = (red ? 4 : 0) | (green ? 2 : 0) | (blue ? 1 : 0);
    printf("ELO light %d: red=%d green=%d blue=%d\n", n, red != 0, green != 0, blue != 0);
    fflush(stdout);
    return 0;
}

/* colour of light n as red*4 + green*2 + blue, or -4 for a number out of range */
int getLight(int n) {
    return (n < 1 || n > getNumberOfLights()) ? ELOLIGHT_ILLEGAL_LIGHT_NUMBER : lights[n];
}
